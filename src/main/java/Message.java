/*
 * Loads pay-point records from /payPoint.txt and fills in each point's SMS text and destination
 * number through QQSMS, according to its fee mode. It then drives a confirm, send and result
 * dialog for one selected point. toSendState stores the point in PPIndex, and paint draws the
 * dialog for the current sendState. ctrl handles keys: in SS_READY, -6 starts sendMessage, which
 * sets sendState to SS_SUCCESS or SS_FAIL from a timer thread. A point may cost several messages:
 * PPData holds how many remain, and the canvas hears of success only when that count reaches zero.
 * All pay-point arrays are static, parallel and indexed by the same position.
 */
import com.qq.sms.QQSMS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Message
{
   QQSMS qqsms;
   Engine engine;
   static boolean pay1;
   static boolean pay2;
   static boolean pay3;
   static boolean pay4;
   static boolean pay5;
   static boolean pay6;
   static boolean pay7;
   static boolean pay8;
   static boolean pay9;
   static boolean pay10;
   static boolean pay11;
   static String M_扣费指令;

  public Message()
  {
    // QQSMS must exist before feeMode is read and initPPData runs, because initQQ uses both of
    // them.
    qqsms = new QQSMS(GMIDlet.instance);
    feeMode = qqsms.getFeeMode();
    engine=Engine.me;
    initPPData();

  }
  /**
   * Also parsed with Integer.parseInt in initDoMode, so it must stay numeric.
   */
  static String M_CPID = "83";
  static String M_GAMEID = "159";
  static String M_渠道编号 = "Z600";
  static String M_一级渠道ID;
  static String M_二级渠道ID;
  static String M_内部渠道ID;
  static String M_机型信息;
  static String M_QQ号码;
  static String M_计费点类型;
  static String M_计费点序号;
  static String M_免费指令;
  static String M_上行号码;
  /**
   * Only 0 and 1 are handled; any other mode leaves each point's text and number as read from the
   * file.
   */
  int feeMode;
  /**
   * Each array has one slot per record line, that is the non-empty line count of payPoint.txt
   * minus two.
   */
  static byte[] PPid;
  static byte[] PPData;
  static String[] PPName;
  static String[] PPInfo;
  static byte[] PPPrice;
  /**
   * Price of one message. It is the divisor for the message count, so a zero column throws
   * ArithmeticException while loading.
   */
  static byte[] perMsgPirce;
  static String[] PPContext;
  static String[] PPNumber;
  static byte[] reBuy;

  /**
   * These name the '#'-separated column positions of a record, in the order that initPPData reads
   * columns 1 to 7.
   */
  public final static byte FORMAT_TYPE = 0;
  public final static byte FORMAT_CONTEXT = 1;
  public final static byte FORMAT_NUMBER = 2;
  public final static byte FORMAT_ID = 3;
  public final static byte FORMAT_PRICE = 4;
  public final static byte FORMAT_CANBUY = 5;
  public final static byte FORMAT_NAME = 6;
  public final static byte FORMAT_INFO = 7;
  // fee mode 0 builds an SMS order text, fee mode 1 asks QQSMS for a billing code
  private void initQQ(int index)
  {
    switch (feeMode)
    {
    case 0:
      initSmsMode(index);
      break;
    case 1:
      initDoMode(index);
      break;
    }
  }

  /**
   * Maps the point's id to a two-digit type code, for example id 8 (PP_秒杀) gives "02" and an
   * unlisted id gives "17". It then joins the QQSMS command, CPID, GAMEID, channel and terminal
   * fields into one space-separated order text, and stores the returned uplink number.
   */
  void initSmsMode(int index)
  {
    switch (PPid[index])
    {
    case 0:
      M_计费点类型 = "04";
      break;
    case PP_秒杀:
      M_计费点类型 = "02";
      break;
    case 2:
      M_计费点类型 = "03";
      break;
    case 7:
      M_计费点类型 = "05";
      break;
    case 5:
      M_计费点类型 = "13";
      break;
    case 10:
      M_计费点类型 = "15";
      break;
    case PP_开启后续关卡:
      M_计费点类型 = "01";
      break;
    default:
      M_计费点类型 = "17";
      break;
    }
    String[] smsInfo=qqsms.requestSMS(2);
    M_扣费指令 = smsInfo[0];
    M_上行号码 = smsInfo[1];

    M_一级渠道ID = qqsms.
        getChannelFirst();
    M_二级渠道ID=qqsms.getChannelSecond();
    M_内部渠道ID = qqsms.
        getInterChannel();
    M_机型信息 = qqsms.getTerm();
    M_QQ号码 = qqsms.getQQ();
    // Pads the index to two digits, so index 3 becomes "03" and index 12 stays "12".
    if(index<10)
    M_计费点序号="0".concat(Integer.toString(index));
    else
      M_计费点序号=Integer.toString(index);
    PPNumber[index] = M_上行号码;
    PPContext[index] = new StringBuffer().append(M_扣费指令).append(" ").append(
        M_CPID).append(" ").
        append(M_GAMEID).append(" ").append(M_渠道编号).append(" ").append(
        M_一级渠道ID).append(" ").
        append(M_二级渠道ID).append(" ").append(M_内部渠道ID).append(" ").
        append(M_机型信息).append(" ").append(M_QQ号码).append(" ").append(
        M_计费点类型).append(" ").
        append(M_计费点序号).append(" ").append(M_渠道编号).toString();
  }

  /**
   * One message covers the whole price here: perMsgPirce is set to the full price and PPData to 1.
   * The id maps to a billing type: 8 gives 4, 10 gives 2, 11 gives 1, and any other id gives 3. A
   * null reply leaves an empty number, which makes sendMessage fail at once.
   */
  void initDoMode(int index)
  {
    perMsgPirce[index] = PPPrice[index];
    PPData[index] = (byte) 1;
    int type;
    switch (PPid[index])
    {
    case 8:
      type = 4;
      break;
    case 10:
      type = 2;
      break;
    case PP_开启后续关卡:
      type = 1;
      break;
    default:
      type = 3;
      break;
    }
    String[] feeInfo = qqsms.getDoFeeCode(type, Integer.parseInt(M_CPID));
    if (feeInfo == null)
    {
      PPContext[index] = "";
      PPNumber[index] = "";
    }
    else
    {
      PPContext[index] = feeInfo[0]; //指令
      PPNumber[index] = feeInfo[1]; //端口号
    }
  }

  /**
   * splitString drops blank lines, so the two skipped header lines are the first two non-empty
   * ones. Each record needs at least eight '#' fields. initQQ runs after PPData is computed, so
   * fee mode 1 overrides the count, and PPInfo reports the overridden values.
   */
  private void initPPData()
  {
    String[] data = splitString(loadTxt("/payPoint.txt"), "\n");
    // the first two lines of the file are skipped
    int len = data.length-2;

    PPData = new byte[len];
    perMsgPirce = new byte[len];
    PPContext = new String[len];
    PPNumber = new String[len];
    PPid = new byte[len];
    PPPrice = new byte[len];
    reBuy = new byte[len];
    PPName = new String[len];
    PPInfo = new String[len];
    for (int i = 0; i < len; i++)
    {
      String[] dat = splitString(data[i + 2], "#");
      perMsgPirce[i] = Byte.parseByte(dat[0]);
      PPContext[i] = dat[1];
      PPNumber[i] = dat[2];
      PPid[i] = Byte.parseByte(dat[3]);
      PPPrice[i] = Byte.parseByte(dat[4]);
      reBuy[i] = Byte.parseByte(dat[5]);
      PPName[i] = dat[6];
      // Integer division: a price of 6 at 2 per message gives 3 messages, and a price of 5 at 2
      // gives 2.
      PPData[i] = (byte) (PPPrice[i] / perMsgPirce[i]);
      initQQ(i);
      String price = "需支付信息费" + PPPrice[i] + "元，需发送" + PPData[i] +"条短信，" + perMsgPirce[i] +
          "元/条（不含通信费），是否发送？";
      PPInfo[i] = dat[7] + price;
    }
  }

  /**
   * The two constant groups reuse the same values. initSmsMode and initDoMode switch on raw ids,
   * mixing names from both groups.
   */
  public final static byte PP_神之惩戒 = 0;
  public final static byte PP_耐久修复 = 1;
  public final static byte PP_无敌战车 = 2;
  public final static byte PP_怒气之源 = 3;
  public final static byte PP_三倍攻击 = 4;
  public final static byte PP_双倍经验 = 5;
  public final static byte PP_五倍积分 = 6;
  public final static byte PP_救命礼包 = 7;
  public final static byte PP_原地复活 = 8;
  public final static byte PP_无尽关卡 = 9;
  public final static byte PP_连升5级 = 10;
  public final static byte PP_开启后续关卡 = 11;

  public final static byte PP_多倍经验 = 0;
  public final static byte PP_多倍金钱 = 1;
  public final static byte PP_死亡复活 = 2;
  public final static byte PP_购买存档 = 3;
  public final static byte PP_不遇敌或无敌 = 4;
  public final static byte PP_购买等级 = 5;
  public final static byte PP_购买金钱 = 6;
  public final static byte PP_购买生命 = 7;
  public final static byte PP_秒杀 = 8;
  public final static byte PP_开启关卡或模式1 = 10;
  public final static byte PP_开启关卡或模式2 = 11;
  public final static byte PP_开启关卡或模式3 = 12;
  public final static byte PP_开启关卡或模式4 = 13;
  public final static byte PP_开启关卡或模式5 = 14;
  public final static byte PP_等级限制1 = 20;
  public final static byte PP_等级限制2 = 21;
  public final static byte PP_等级限制3 = 22;
  public final static byte PP_等级限制4 = 23;
  public final static byte PP_等级限制5 = 24;
  public final static byte PP_购买装备1 = 30;
  public final static byte PP_购买装备2 = 31;
  public final static byte PP_购买装备3 = 32;
  public final static byte PP_购买装备4 = 33;
  public final static byte PP_购买装备5 = 34;
  public final static byte PP_购买装备6 = 35;
  public final static byte PP_购买装备7 = 36;
  public final static byte PP_购买装备8 = 37;
  public final static byte PP_购买装备9 = 38;
  public final static byte PP_购买装备10 = 39;
  public final static byte PP_购买道具1 = 40;
  public final static byte PP_购买道具2 = 41;
  public final static byte PP_购买道具3 = 42;
  public final static byte PP_购买道具4 = 43;
  public final static byte PP_购买道具5 = 44;
  public final static byte PP_购买道具6 = 45;
  public final static byte PP_购买道具7 = 46;
  public final static byte PP_购买道具8 = 47;
  public final static byte PP_购买道具9 = 48;
  public final static byte PP_购买道具10 = 49;
  public final static byte PP_购买技能1 = 50;
  public final static byte PP_购买技能2 = 51;
  public final static byte PP_购买技能3 = 52;
  public final static byte PP_购买技能4 = 53;
  public final static byte PP_购买技能5 = 54;
  public final static byte PP_购买技能6 = 55;
  public final static byte PP_购买技能7 = 56;
  public final static byte PP_购买技能8 = 57;
  public final static byte PP_购买技能9 = 58;
  public final static byte PP_购买技能10 = 59;
  public final static byte PP_购买角色1 = 60;
  public final static byte PP_购买角色2 = 61;
  public final static byte PP_购买角色3 = 62;
  public final static byte PP_购买角色4 = 63;
  public final static byte PP_购买角色5 = 64;
  public final static byte PP_购买存储点1 = 70;
  public final static byte PP_购买存储点2 = 71;
  public final static byte PP_购买存储点3 = 72;
  public final static byte PP_购买存储点4 = 73;
  public final static byte PP_购买存储点5 = 74;
  public final static byte PP_其他功能1 = 80;
  public final static byte PP_其他功能2 = 81;
  public final static byte PP_其他功能3 = 82;
  public final static byte PP_其他功能4 = 83;
  public final static byte PP_其他功能5 = 84;
  public final static byte PP_其他功能6 = 85;
  public final static byte PP_其他功能7 = 86;
  public final static byte PP_其他功能8 = 87;
  public final static byte PP_其他功能9 = 88;
  public final static byte PP_其他功能10 = 89;

  public static int PPIndex;
  /**
   * A negative id is rejected without touching any state. Otherwise the canvas gets its success
   * and failure states and switches to state 99, and PPIndex selects the point that every other
   * method uses.
   */
  public boolean toSendState(int PPId, byte sStatus, byte fStatus)
  {
    if (PPId < 0)
    {
      return false;
    }
    GCanvas.suStatus = sStatus;
    GCanvas.faiStatus = fStatus;
    GCanvas.setST((byte) 99);

    PPIndex = PPId;
    return true;
  }

  /**
   * True while no message of the current point has succeeded, because PPData still equals its
   * starting count.
   */
  private boolean isFristSend()
  {
    return PPData[PPIndex] == PPPrice[PPIndex] / perMsgPirce[PPIndex];
  }

  /**
   * Restores the full message count so that the next purchase starts from the first message again.
   */
  static void reSetPP()
  {
    PPData[PPIndex] = (byte) (PPPrice[PPIndex] / perMsgPirce[PPIndex]);
  }

  /**
   * False whenever GCanvas.isFree is set; otherwise true while the point still has messages left
   * to send.
   */
  static boolean canSendAgian(int id)
  {
    if (GCanvas.isFree)
    {
      return false;
    }
    return PPData[id] > 0;
  }

  private int rowMax = 10,charLineMax = 11;
  static final byte SS_READY = 0;
  static final byte SS_WAIT = 1;
  static final byte SS_SUCCESS = 2;
  static final byte SS_FAIL = 3;
  /**
   * Written by the timer thread in sendMessage and read by paint and ctrl, so it is static and
   * shared across instances.
   */
  static int sendState = SS_READY;

  /**
   * The send runs on a Timer thread with zero delay so the blocking connection does not stall the
   * caller. SS_WAIT is set before scheduling so that paint shows the waiting text at once. An
   * empty number or any exception ends in SS_FAIL.
   */
  private void sendMessage()
  {
    sendState = SS_WAIT;
    Timer timer = new Timer();
    TimerTask task = new TimerTask()
    {
      public void run()
      {
        if (PPNumber[PPIndex].trim().equals(""))
        {
          //error
          sendState = SS_FAIL;
          return;
        }
        try
        {
          String number = new StringBuffer().append("sms://").append(PPNumber[
              PPIndex]).toString();
          String context = PPContext[PPIndex];
          MessageConnection mc = (MessageConnection) Connector.open(number);
          TextMessage tm = (TextMessage) mc.newMessage(MessageConnection.
              TEXT_MESSAGE);
          tm.setAddress(number);
          tm.setPayloadText(context);
          mc.send(tm);
          sendState = SS_SUCCESS;
        }
        catch (Exception e)
        {
          sendState = SS_FAIL;
        }
      }
    };
    timer.schedule(task, 0);
    task = null;
    timer = null;
  }

  /**
   * Draws a 176x220 panel, then the text for the current state. In SS_READY after a partial
   * purchase, the prompt counts progress: with price 6, 2 per message and PPData 1, temp is 3, two
   * messages are reported sent and the third is offered.
   */
  public void paint(int x, int y, int layer)
  {
     Tools.addObject((byte) 1,
                        x,
                        y,
                        176,
                        220, true,
                        20, 0, layer);
    int len;
    String str;

    switch (sendState)
    {
    case SS_READY:
      String context = PPInfo[PPIndex];
      if (!isFristSend())
      {
        int temp = PPPrice[PPIndex] / perMsgPirce[PPIndex];
        context = "您选择了[" + PPName[PPIndex] + "]功能，需要花费" + PPPrice[PPIndex] +
            "元，发送" + temp + "条短信, " + perMsgPirce[PPIndex] +
            "元/条（不含通信费）。您已经发送了" + (temp - PPData[PPIndex])
            +"条短信，是否继续发送第" +
            (temp - PPData[PPIndex] + 1) + "条？";

      }
      drawString(context, x + 88, y + 15, 25, 0xffffff, layer, 10, 17);
      drawYesNo(true, true);

      break;
    case SS_SUCCESS:
      drawString("发送成功！", x + 88, y + 110, 25, 0xffffff, layer, 10, 17);
      drawYesNo(true, false);
      break;
    case SS_FAIL:
      drawString("发送失败", x + 88, y + 110, 25, 0xffffff, layer, 10, 17);
      drawYesNo(true, false);
      break;
    case SS_WAIT:
      int limit = 8;
      str = "正在发送";
      // Animates from zero to three dots: gameIndex 13 gives 13 % 8 = 5, and 5 / 2 = 2 dots.
      len = ( (GMIDlet.gameIndex % limit)) / 2;
      for (int i = 1; i <= len; i++)
      {
        str = str.concat(".");
      }
      drawString(str, x + 88, y + 110, 1, 0xffffff, layer, 10, 17);
      break;
    }

  }

  /**
   * In SS_READY, -6 sends and -7 reports failure to the canvas. In SS_SUCCESS or SS_FAIL any key
   * acknowledges the result and returns to SS_READY, so the next message's prompt is drawn.
   */
  public void ctrl(int key)
  {
    switch (sendState)
    {
    case SS_READY:
      switch (key)
      {
      case -7:
        engine.canvas.sendfail(PPid[PPIndex]);
        break;
      case -6:
        sendMessage();
        break;
      }
      break;
    case SS_SUCCESS:
      // Each success uses up one message. The canvas is told only after the last one, but the game
      // state is written after every message.
      if (--PPData[PPIndex] == 0)
      {
        engine.canvas.sendSucess(PPid[PPIndex]);
      }
      GCanvas.me.writeDB();
      sendState = SS_READY;
      break;
    case SS_FAIL:
      engine.canvas.sendfail(PPid[PPIndex]);
      sendState = SS_READY;
      break;
    }
  }

  /**
   * Splits on key, drops a '\r' just before each delimiter, trims each piece and skips empty
   * pieces. For example "x\r\ny\n\nz" split on "\n" gives x, y, z.
   */
  static String[] splitString(String src, String key)
{
    Vector vt = new Vector();
    boolean end = false;
    int w = 0;
    while (!end)
    {
        int pos = src.indexOf(key, w);
        if (pos == -1)
        {
            pos = src.length();
            end = true;
        }

        int endIndex = pos;
        if (pos > 0 && src.charAt(pos - 1) == '\r')
        {
            endIndex = pos - 1;
        }

        String s = src.substring(w, endIndex).trim();
        if (!s.equals(""))
        {
            vt.addElement(s);
        }

        w = pos + key.length();
    }

    String[] cs = new String[vt.size()];
    vt.copyInto(cs);
    vt = null;
    return cs;
}

/**
 * Reads the whole resource in 2 KB chunks and decodes it as UTF-8. A missing resource gives a null
 * stream whose read throws; the exception is printed and null is returned.
 */
static String loadTxt(String name)
{
    InputStream is = "".getClass().getResourceAsStream(name);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    String strReturn = null;

    byte buffer[] = new byte[2 * 1024];
    try
    {
        int len;
        while ((len = is.read(buffer)) > 0)
        {
            dos.write(buffer, 0, len);
        }
        strReturn = new String(baos.toByteArray(), "UTF-8");

        is.close();
        dos.close();
        baos.close();
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }

    return strReturn;
}
/**
 * Breaks the text into rows of at most maxNum characters, each row off pixels below the last, and
 * returns the row count. For example 25 characters with maxNum 10 give 3 rows of 10, 10 and 5. An
 * empty string still queues one empty row.
 */
public static int drawString(String str, int x, int y, int off, int col, int lev, int maxNum, int anchor)
{
    int start = 0,
        count = 0;
    int len = str.length();
    int end;
    do
    {
        end = Math.min(start + maxNum, len);
        String content = str.substring(start, end);
        Tools.addObject((byte) 4, content, x, y + count * off, anchor, col, lev);
        start = end;
        count++;
    }
    while (end < len);
    return count;
}
/**
 * posx and posy work out to 0, so the labels sit at the bottom corners of the 176x220 panel,
 * offset by Tools.setOffX and setOffY. Each label is drawn twice, first in black shifted by one
 * pixel and then in white, which gives it a shadow.
 */
public static void drawYesNo(boolean left, boolean right)
{
    int W = 176;
    int H = 220;
    int posx = 88 - W / 2,
        posy = 110 - H / 2;
    int x = Tools.setOffX + posx,
        y = Tools.setOffY + posy + H - 4;
    if (left)
    {
          Tools.addObject((byte) 4, "确定", x +14, y+1, 36, 0, 0x15);
        Tools.addObject((byte) 4, "确定", x +13, y, 36, 0xffffff, 0x15);
    }
    if (right)
    {
          Tools.addObject((byte) 4, "返回", x +W -13, y+1, 40, 0, 0x15);
        Tools.addObject((byte) 4, "返回", x +W-14, y, 40, 0xffffff, 0x15);
    }
}

}
