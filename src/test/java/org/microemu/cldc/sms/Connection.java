package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * For the tests: the sms:// protocol that the host's Connector looks up by this name. The host
 * serves none, so in a real run every send fails. Here a send fails with the same unpaid answer
 * unless a test has called setAccepting(true).
 */
public class Connection implements ClosedConnection {

	/**
	 * Static, so Game.sendPaid reaches whichever instance the host opens.
	 */
	private static boolean accepting;

	public static void setAccepting(boolean accept) {
		accepting = accept;
	}

	public javax.microedition.io.Connection open(String url) {
		return new MessageConnection() {
			public TextMessage newMessage(String type) {
				return new TextMessage() {
					// Address and text are dropped; only whether a send is accepted matters.
					public void setAddress(String address) {
					}

					public void setPayloadText(String text) {
					}
				};
			}

			public void send(TextMessage message) throws IOException {
				if (!accepting) {
					// The exception is the unpaid answer, seen as SS_FAIL.
					throw new IOException("unpaid");
				}
			}

			public void close() {
			}
		};
	}
}
