/*
 * Adds to TravelView a travel list tagged by which list it is, plus two empty states.
 */
package view;

import java.util.ArrayList;

public interface TravelHistoryView extends TravelView{
    void showTravelList(int whichList, ArrayList travels);

    void showEmptyTravels();

    void showEmptyList();
}
