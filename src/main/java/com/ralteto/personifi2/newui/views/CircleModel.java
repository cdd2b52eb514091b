package com.ralteto.personifi2.newui.views;

/**
 * A circle on an equalizer curve: its centre (x, y) and radius r, in view pixels.
 */
public class CircleModel {
    private float x;
    private float y;
    private float r;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getR() {
        return r;
    }

    public void setR(float r) {
        this.r = r;
    }
}
