package com.obnonex.community.manager.data.vo;

/**
 * 车友圈首页的 tab
 */
public class TabLayoutModel implements java.io.Serializable {

    private String tabId;
    private String tabText;
    private int showModel;
    private boolean selected;
    private java.util.HashMap<String, String> routeParams;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabText() {
        return tabText;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public int getShowModel() {
        return showModel;
    }

    public void setShowModel(int showModel) {
        this.showModel = showModel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public java.util.HashMap<String, String> getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(java.util.HashMap<String, String> routeParams) {
        this.routeParams = routeParams;
    }

    public void putRouteParams(String key, String value) {
            if (routeParams == null) {
                routeParams = new java.util.HashMap<>();
            }
            routeParams.put(key, value);
        }
}
