/*
 * Exposes the animation ids from R.anim as static int fields, each copied once when the class
 * first initializes.
 */
package app.resources;

import ir.lorrilix.passenger.R;

public abstract class AnimResources {


    /**
     * The fields are not final, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int bottom_arrow_shake = R.anim.bottom_arrow_shake;

    public static int enter_from_left = R.anim.enter_from_left;

    public static int enter_from_right = R.anim.enter_from_right;

    public static int exit_to_left = R.anim.exit_to_left;

    public static int exit_to_right = R.anim.exit_to_right;

    public static int rotate_anim = R.anim.rotate_anim;

    public static int shake = R.anim.shake;

    public static int slide_down = R.anim.slide_down;

    public static int slide_up_anim = R.anim.slide_up_anim;

    public static int slideup = R.anim.slideup;

}
