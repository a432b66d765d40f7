/*
 * Stand-in for the connector that Message opens its SMS connection with. There is no billing
 * service here: the MessageConnection it gives for an sms:// address answers every send unpaid,
 * with an IOException, so a purchase ends on the failure screen and grants nothing. Only a
 * test's own call to setAccepting may make it accept.
 */
package mulompurlx;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Connector {

	private static boolean accepting;

	/** For tests only: whether sends are accepted from now on. */
	public static void setAccepting(boolean accept) {
		accepting = accept;
	}

	public static Connection open(String url) throws IOException {
		if (!url.startsWith("sms://")) {
			throw new ConnectionNotFoundException(url);
		}
		return new MessageConnection() {
			public TextMessage newMessage(String type) {
				return new TextMessage() {
					public void setAddress(String address) {
					}

					public void setPayloadText(String text) {
					}
				};
			}

			public void send(TextMessage message) throws IOException {
				if (!accepting) {
					throw new IOException("unpaid");
				}
			}

			public void close() {
			}
		};
	}
}
