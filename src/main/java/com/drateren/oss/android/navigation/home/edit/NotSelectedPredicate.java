/*
 * Accepts a HomeViewModel only when no item in the held list has the same id, ignoring case, by
 * running a HomeIdPredicate over that list. EditHomeAdapter uses it to leave saved items out of
 * the global list.
 */
package com.drateren.oss.android.navigation.home.edit;

import com.drateren.oss.android.model.HomeViewModel;

import java.util.ArrayList;
import java.util.function.Predicate;

public final class NotSelectedPredicate implements Predicate<Object> {
    public final ArrayList selectedItems;

    public NotSelectedPredicate(ArrayList arrayList) {
        this.selectedItems = arrayList;
    }

    @Override
    public final boolean test(Object obj) {
        return this.selectedItems.stream().noneMatch(new HomeIdPredicate((HomeViewModel) obj));
    }
}
