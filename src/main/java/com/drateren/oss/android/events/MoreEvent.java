/*
 * Carries one Article in a public field for posting on an EventBus.
 */
package com.drateren.oss.android.events;

import com.drateren.oss.android.model.Article;

public class MoreEvent {
    public Article item;

    public MoreEvent(Article article) {
        this.item = article;
    }
}
