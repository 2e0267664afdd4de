/*
 * Handles the result of a delete request for one favorite place. It captures the list item at
 * construction and, on success, removes that exact object from FavoritesAdapter's shared list and
 * refreshes the adapter. On error, it shows the message through App.
 */
package app.adapters;

import api.EventListener;

import ir.lorrilix.passenger.application.App;

public class RemoveCallback implements EventListener
{
    private final int position;
    /**
     * Removing by object rather than by position still hits the right entry if rows moved while
     * the request was pending. ArrayList.remove drops only the first equal element.
     */
    private final Object item;
    private final FavoritesAdapter adapter;

    public RemoveCallback(FavoritesAdapter adapter , int position)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = FavoritesAdapter.getFavorites().get(position);
    }

    @Override
    public void logEvent(Object... values)
    {
        // The values are ignored. The row removed is the item captured when the request was
        // sent.
        FavoritesAdapter.getFavorites().remove(item);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void logError(String message)
    {
        App app = App.getInstance();
        // The message is shown on the fragment's current activity.
        app.showMessage(message, FavoritesAdapter.getFragment(adapter).getActivity());
    }
}
