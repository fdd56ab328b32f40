/*
 * Posts a MoreEvent carrying the card's headline article on the default EventBus when its more
 * button is tapped. Any subscriber registered for MoreEvent receives it.
 */
package com.drateren.oss.android.navigation.home.frontpage;

import android.view.View;

import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.model.Article;

import org.greenrobot.eventbus.EventBus;

public final class MainMoreClickListener implements View.OnClickListener {
    public final Article article;

    public MainMoreClickListener(Article article) {
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new MoreEvent(this.article));
    }
}
