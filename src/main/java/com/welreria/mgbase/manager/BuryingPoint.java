package com.welreria.mgbase.manager;

/**
 * 分享埋点信息：分享的标题、内容与所在位置
 */
public class BuryingPoint {

    private final String title;
    private final String positionId;
    private final String content;
    private final String positionTitle;
    private final String extra;

    public BuryingPoint(String title, String positionTitle) {
        this(title, "", "", positionTitle, "");
    }

    public BuryingPoint(String title, String positionId, String content, String positionTitle, String extra) {
        this.title = title;
        this.positionId = positionId;
        this.content = content;
        this.positionTitle = positionTitle;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getContent() {
        return content;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public String getExtra() {
        return extra;
    }
}
