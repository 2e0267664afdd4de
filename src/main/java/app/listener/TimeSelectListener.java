package app.listener;

/**
 * Receives the index picked in StopTimeDialog.
 */
public interface TimeSelectListener {
    void onTimeSelected(int index);
}
