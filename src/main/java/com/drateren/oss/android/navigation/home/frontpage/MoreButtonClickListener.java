/*
 * Posts a MoreEvent carrying a secondary row's article on the default EventBus when that row's
 * more button is tapped. Any subscriber registered for MoreEvent receives it.
 */
package com.drateren.oss.android.navigation.home.frontpage;

import android.view.View;

import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.model.Article;

import org.greenrobot.eventbus.EventBus;

public final class MoreButtonClickListener implements View.OnClickListener {
    public final Article article;

    public MoreButtonClickListener(Article article) {
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new MoreEvent(this.article));
    }
}
