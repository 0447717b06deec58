package com.dalvafen.http.pojo.base;

import java.util.List;

/**
 * A list of local records (login users, pinned devices, presets, logs); callers read it with
 * new TypeToken&lt;ListInfo&lt;X&gt;&gt;(){}.getType().
 */
public class ListInfo<E> extends BaseInfo {
    private List<E> list;

    public ListInfo(List<E> list) {
        this.list = list;
    }

    public List<E> getList() {
        return list;
    }
}
