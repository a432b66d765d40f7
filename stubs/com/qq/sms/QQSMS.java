/*
 * Stand-in for the client of the SMS billing service that Message builds its orders with. There
 * is no billing service here, so it names no fee mode of its own (-1): Message then keeps the
 * order text and number of /payPoint.txt. Its other answers are empty, and getDoFeeCode gives no
 * fee code, which makes a send fail.
 */
package com.qq.sms;

import javax.microedition.midlet.MIDlet;

public class QQSMS {

	public QQSMS(MIDlet midlet) {
	}

	public int getFeeMode() {
		return -1;
	}

	public String[] requestSMS(int count) {
		String[] answer = new String[count];
		for (int i = 0; i < count; i++) {
			answer[i] = "";
		}
		return answer;
	}

	public String getChannelFirst() {
		return "";
	}

	public String getChannelSecond() {
		return "";
	}

	public String getInterChannel() {
		return "";
	}

	public String getTerm() {
		return "";
	}

	public String getQQ() {
		return "";
	}

	public String[] getDoFeeCode(int type, int cpId) {
		return null;
	}
}
