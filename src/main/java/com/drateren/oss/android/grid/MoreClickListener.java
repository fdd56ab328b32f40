/*
 * Click listener bound to one Article; each click posts a new MoreEvent carrying that article on
 * the default EventBus for its subscribers.
 */
package com.drateren.oss.android.grid;

import android.view.View;

import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.model.Article;

import org.greenrobot.eventbus.EventBus;

public final class MoreClickListener implements View.OnClickListener {
    public final Article article;

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new MoreEvent(article));
    }

    public MoreClickListener(Article article) {
        this.article = article;
    }
}
