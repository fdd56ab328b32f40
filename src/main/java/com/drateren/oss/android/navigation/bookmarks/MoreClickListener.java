/*
 * Click listener that posts a MoreEvent carrying its article on the default EventBus, leaving any
 * response to whatever subscribers are registered for that event.
 */
package com.drateren.oss.android.navigation.bookmarks;

import android.view.View;

import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.model.Article;

import org.greenrobot.eventbus.EventBus;

public final class MoreClickListener implements View.OnClickListener {

    public final Article article;

    public MoreClickListener(Article article) {

        this.article = article;
    }

    @Override
    public final void onClick(View view) {

        EventBus.getDefault().post(new MoreEvent(article));
    }
}
