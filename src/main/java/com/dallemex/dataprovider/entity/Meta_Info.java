package com.dallemex.dataprovider.entity;

/**
 * Row of table "META_INFO": a row id and its text.
 */
public class Meta_Info {
    private Long id;
    private String S_CONTENT;   // 内容

    public Meta_Info() {
    }

    public Meta_Info(Long id, String S_CONTENT) {
        this.id = id;
        this.S_CONTENT = S_CONTENT;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getS_CONTENT() {
        return S_CONTENT;
    }

    public void setS_CONTENT(String S_CONTENT) {
        this.S_CONTENT = S_CONTENT;
    }
}
