/*
 * Stand-in for the WMA (JSR 120) TextMessage, which neither the host nor a registry serves. It
 * holds only what Message.sendMessage uses.
 */
package javax.wireless.messaging;

/**
 * WMA's TextMessage extends Message.
 */
public interface TextMessage {
	void setAddress(String address);

	void setPayloadText(String text);
}
