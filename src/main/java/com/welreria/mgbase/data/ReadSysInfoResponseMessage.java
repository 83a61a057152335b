package com.welreria.mgbase.data;

import com.welreria.mgbase.util.AnYueChangingPileCmdUtil;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class ReadSysInfoResponseMessage extends AnYueResponseMessage implements Serializable {

  private byte[] pileNo = new byte[20];
  private byte pileType;
  private byte vender;
  private int magicNumber;
  private short protocolVersion;
  private byte[] softVersion = new byte[3];
  private byte[] softType = new byte[10];
  private byte[] reserve = new byte[5];

  private byte chargingMode = 0x09;
  private byte[] scheduleTime = new byte[4];
  private byte voice = 0;
  private long pileTime;
  private byte pileStatus = 0x09;
  private String nickName;
  private boolean rwLight = false;
  private boolean isConnected = false;
  private boolean isFrist = true;

  public void setVoice(byte voice) {
    this.voice = voice;
  }

  public boolean isFrist() {
    return isFrist;
  }

  public void setFrist(boolean frist) {
    isFrist = frist;
  }

  public boolean isConnected() {
    return isConnected;
  }

  public void setConnected(boolean connected) {
    isConnected = connected;
  }

  public void setChargingMode(byte chargingMode) {
    this.chargingMode = chargingMode;
  }

  public void setPileStatus(byte pileStatus) {
    this.pileStatus = pileStatus;
  }

  public boolean isRwLight() {
    return reserve[0] == 0x01;
  }

  public ReadSysInfoResponseMessage(byte[] data) {
    super(data);
    parseMessage();
  }

  @Override
  protected void parseBody(byte[] data) {

    ByteBuffer body = AnYueChangingPileCmdUtil.getOrderedByteBuffer(data.length);
    body.put(data);
    ((Buffer) body).flip();

    body.get(pileNo);
    pileType = body.get();
    vender = body.get();
    magicNumber = body.getInt();
    protocolVersion = body.getShort();
    body.get(softVersion);
    body.get(softType);
    body.get(reserve);
    chargingMode = body.get();
    body.get(scheduleTime);
    voice = body.get();
    pileTime = body.getInt();
    // status byte lies two bytes past the current position
    int pos = body.position() + 2;
    pileStatus = body.get(pos);
  }

  public String getPileNo() {
    return new String(pileNo, Charset.forName("UTF-8")).replaceAll("\\u0000", "");
  }

  public byte getPileType() {
    return pileType;
  }

  public byte getVender() {
    return vender;
  }

  public int getMagicNumber() {
    return magicNumber;
  }

  public short getProtocolVersion() {
    return protocolVersion;
  }

  public byte[] getSoftVersion() {
    return softVersion;
  }

  public String getSoftTypeStr() {
    return new String(softType, Charset.forName("iso8859-1"));
  }

  public byte[] getReserve() {
    return reserve;
  }


  public byte getChargingMode() {
    return chargingMode;
  }

  public byte[] getScheduleTime() {
    return scheduleTime;
  }

  public byte getVoice() {
    return voice;
  }

  public long getPileTime() {
    return pileTime * 1000;
  }

  public byte getPileStatus() {
    return pileStatus;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setPileNo(byte[] pileNo) {
    this.pileNo = pileNo;
  }

  @Override
  public String toString() {
    return "ReadSysInfoResponseMessage{" +
        "pileNo=" + getPileNo() +
        ", pileType=" + pileType +
        ", vender=" + vender +
        ", magicNumber=" + magicNumber +
        ", protocolVersion=" + protocolVersion +
        ", softVersion=" + Arrays.toString(softVersion) +
        ", softTypeStr=" + getSoftTypeStr() +
        ", reserve=" + Arrays.toString(reserve) +
        ", chargingMode=" + chargingMode +
        ", scheduleTime=" + Arrays.toString(scheduleTime) +
        ", voice=" + voice +
        ", pileTime=" + getPileTime() +
        ", pileStatus=" + pileStatus +
        ", nickName=" + nickName +
        '}';
  }
}
