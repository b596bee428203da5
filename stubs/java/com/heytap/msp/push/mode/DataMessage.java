// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push.mode.DataMessage): a pushed data message.
package com.heytap.msp.push.mode;

/**
 * Only title, content and notifyID are kept here; the SDK's DataMessage carries more fields.
 */
public class DataMessage {

    private String title;
    private String content;
    private int notifyID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }
}
