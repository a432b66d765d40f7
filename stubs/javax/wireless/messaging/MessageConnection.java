/*
 * Stand-in for the WMA (JSR 120) MessageConnection, which neither the host nor a registry
 * serves. It holds only what Message.sendMessage uses.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";

	TextMessage newMessage(String type);

	/**
	 * WMA's send takes any Message.
	 */
	void send(TextMessage message) throws IOException;
}
