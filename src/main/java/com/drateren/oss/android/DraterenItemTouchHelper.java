/*
 * Connects RecyclerView touch gestures to an adapter callback. ItemTouchHelper calls
 * getMovementFlags to learn the allowed directions, then passes drags through onMove to onItemMove
 * and finished swipes through onSwiped to the adapter's onSwiped, each with adapter positions.
 * Whether a long-press drag or a swipe can start at all depends on the two booleans given at
 * construction. View holders that implement DraggableInterface are told when they become selected
 * and when their view is cleared, so they can change their look during a gesture.
 */
package com.drateren.oss.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DraterenItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private ItemTouchHelperInterface adapterInterface;
    private Drawable xMark;
    private boolean drag;
    private boolean swipe;

    public DraterenItemTouchHelper(@NonNull Context context, @NonNull ItemTouchHelperInterface adapterInterface, boolean drag, boolean swipe) {
        // SimpleCallback's own getMovementFlags would use these directions, but this class
        // overrides that method, so the flags returned below are the ones that apply.
        super(0, ItemTouchHelper.LEFT); // no drag dirs, only swipe dir
        xMark = ContextCompat.getDrawable(context, R.drawable.icn_delete_sweep_grey);
        xMark.setColorFilter(ContextCompat.getColor(context, R.color.listBackground), PorterDuff.Mode.SRC_ATOP);
        this.adapterInterface = adapterInterface;
        this.drag = drag;
        this.swipe = swipe;
    }

    /**
     * Every holder may be dragged in all four directions and swiped only toward START; the drag
     * and swipe fields decide whether either gesture can begin.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        int dragFlags;
        dragFlags = (ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.START | ItemTouchHelper.END);

        swipeFlags = ItemTouchHelper.START;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps the drag going
        // and may call onMove again as the item passes more targets.
        adapterInterface.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int swipedPosition = viewHolder.getAdapterPosition();
        adapterInterface.onSwiped(swipedPosition);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return drag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipe;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A holder whose item was removed or is not bound reports -1 (NO_POSITION); returning
        // skips drawing a view that no longer maps to an item.
        if (viewHolder.getAdapterPosition() == -1) {
            return;
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is null when a gesture ends, and instanceof is false for null, so only a real
        // selected holder is notified.
        super.onSelectedChanged(viewHolder, actionState);

        if (viewHolder instanceof DraggableInterface) {
            ((DraggableInterface) viewHolder).onSelectedChanged();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The default view state is restored first, and only then does the holder reset its own
        // appearance.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof DraggableInterface) {
            ((DraggableInterface) viewHolder).clearView();
        }
    }


    /**
     * Implemented by the adapter; positions come from getAdapterPosition and can be -1 if the
     * holder has lost its item.
     */
    public interface ItemTouchHelperInterface {
        void onSwiped(int position);

        void onItemMove(int fromPosition, int toPosition);
    }

    /**
     * Optional hook for view holders; holders that don't implement it are left as they are.
     */
    public interface DraggableInterface {
        void onSelectedChanged();

        void clearView();
    }
}
