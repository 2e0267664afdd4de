/*
 * Marker for the comment screen that adds nothing to MvpView.
 */
package view;

import base.MvpView;

public interface CommentView extends MvpView {
}
