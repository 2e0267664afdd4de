/*
 * Keeps one Intro set in the constructor; getIntro always returns that reference.
 */
package app.injection;

import ir.lorrilix.passenger.activities.Intro;

public class IntroHolder {

    public final Intro intro;

    public IntroHolder(Intro intro) {
        this.intro = intro;
    }

    public Intro getIntro() {
        return intro;
    }

}
