/*
 * Holds four independent subscription flags, one per contest letter. Each flag is false until its
 * setter is called, and each getter and setter pair only reads or writes its own field, with no
 * link between the flags.
 */
package com.normelor.dev.uc.free.ui.items;

/**
 * Whether the user has subscribed to contests A to D.
 */
public class ChallengesData {

    private boolean subA;
    private boolean subB;
    private boolean subC;
    private boolean subD;

    public boolean isSubA() {
        return subA;
    }

    public void setSubA(boolean subA) {
        this.subA = subA;
    }

    public boolean isSubB() {
        return subB;
    }

    public void setSubB(boolean subB) {
        this.subB = subB;
    }

    public boolean isSubC() {
        return subC;
    }

    public void setSubC(boolean subC) {
        this.subC = subC;
    }

    public boolean isSubD() {
        return subD;
    }

    public void setSubD(boolean subD) {
        this.subD = subD;
    }
}
