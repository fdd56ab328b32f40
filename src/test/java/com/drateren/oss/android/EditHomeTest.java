/*
 * Drives EditHomeActivity. Tapping a row toggles its section's checkbox, the drag callback
 * reorders rows, and save writes the checked sections in shown order to the homescreen file, then
 * returns to the home screen. Reset restores the default list and writes an empty one. shown and
 * saved render the list and the file as strings for comparison, and clearing HomeManager's static
 * instance makes the next screen load from the file.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.home.HomeManager;
import com.drateren.oss.android.navigation.home.edit.EditHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Job 15: choosing, ordering, saving and resetting the home sections. */
public class EditHomeTest extends AppTest {

    /**
     * Each title in order, followed by "+" when checked, so six sections start checked and the
     * last two do not.
     */
    private static final String DEFAULT = "News+ Fight Daily+ MMA.Wire+ Events+ Event Desk+ Cage Report+ Octagon Times Card.Watch";

    /**
     * Idling first binds pending adapter changes. Each row becomes its title plus "+" if its
     * checkbox is checked, joined by spaces, and every position must have a bound view holder.
     */
    private static String shown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            shown.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.title)).getText())
                    .append(((CompoundButton) row.findViewById(R.id.checkbox)).isChecked() ? "+" : "");
        }
        return shown.toString();
    }

    /**
     * Joins the data field of each saved HomeViewModel. Any failure, such as the file not existing
     * yet, returns null, so waitFor keeps polling.
     */
    private static String saved() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "homescreen");
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return ((List<HomeViewModel>) in.readObject()).stream().map(model -> model.data).collect(Collectors.joining(" "));
        } catch (Exception notWrittenYet) {
            return null;
        }
    }

    @Test
    public void savesSelectionInShownOrderAndResets() throws Exception {
        sync();
        EditHomeActivity activity = Robolectric.buildActivity(EditHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(DEFAULT, shown(list));
        // Toggles positions 0, 5 and 6: News and Cage Report off, Octagon Times on.
        for (int position : new int[]{0, 5, 6}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // The first item decoration must be the ItemTouchHelper for this read to succeed.
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
        assertTrue(drag.isLongPressDragEnabled());
        // Moving position 6 to 0 puts Octagon Times first and shifts every earlier row down by
        // one.
        drag.onMove(list, list.findViewHolderForAdapterPosition(6), list.findViewHolderForAdapterPosition(0));
        assertEquals("Octagon Times+ News Fight Daily+ MMA.Wire+ Events+ Event Desk+ Cage Report Card.Watch", shown(list));

        activity.findViewById(R.id.save).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("navigation_default", -1));
        assertTrue(activity.isFinishing());
        // Only the five checked sections are saved, in the order shown.
        waitFor(() -> "Octagon Times Fight Daily MMA.Wire events Event Desk".equals(saved()));

        setStatic(HomeManager.class, "instance", null);
        activity = Robolectric.buildActivity(EditHomeActivity.class).setup().get();
        RecyclerView again = activity.findViewById(R.id.recycler_view);
        waitFor(() -> again.getAdapter() != null);
        // The reloaded list puts the saved sections first, checked, followed by the unchecked
        // ones.
        assertEquals("Octagon Times+ Fight Daily+ MMA.Wire+ Events+ Event Desk+ News Cage Report Card.Watch", shown(again));
        activity.findViewById(R.id.reset).performClick();
        // Reset shows all eight default rows again and saves an empty list, which saved renders as
        // "".
        waitFor(() -> again.getAdapter().getItemCount() == 8 && DEFAULT.equals(shown(again)));
        waitFor(() -> "".equals(saved()));
    }
}
