package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * A page of alarm messages (/message/list): start is its offset, count the day's total, list_count
 * the messages in the page, and the sts_ values the credentials that sign the pictures. The screen
 * also keeps its paging in one of these (addMessage, reset).
 */
public class AlertMessageList extends BaseInfo {
    private int start;
    private int count;
    private int list_count;
    private List<AlertMessageInfo> list;
    private String sts_key_id;
    private String sts_key_secret;
    private String sts_token;
    /** Set on pages that came from a push node. */
    private boolean fromNode;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getList_count() {
        return list_count;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    public List<AlertMessageInfo> getList() {
        return list;
    }

    public void setList(List<AlertMessageInfo> list) {
        this.list = list;
    }

    public String getSts_key_id() {
        return sts_key_id;
    }

    public void setSts_key_id(String sts_key_id) {
        this.sts_key_id = sts_key_id;
    }

    public String getSts_key_secret() {
        return sts_key_secret;
    }

    public void setSts_key_secret(String sts_key_secret) {
        this.sts_key_secret = sts_key_secret;
    }

    public String getSts_token() {
        return sts_token;
    }

    public void setSts_token(String sts_token) {
        this.sts_token = sts_token;
    }

    public boolean isFromNode() {
        return fromNode;
    }

    public void setFromNode(boolean fromNode) {
        this.fromNode = fromNode;
    }

    /**
     * Moves the paging past a page that arrived: start becomes the page's own start plus its
     * messages, count is its total. A server page that replaces the cached page of its window
     * thus counts in that page's place, not on top of it.
     */
    public void addMessage(AlertMessageList page) {
        start = page.getStart() + (page.getList() == null ? 0 : page.getList().size());
        count = page.getCount();
    }

    /** Back to the first page. */
    public void reset() {
        start = 0;
        count = 0;
        list_count = 0;
        list = null;
    }
}
