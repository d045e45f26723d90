package com.cydevex.compassPlusGs;

//Receives the readings of CompassSensor
public interface OrientationListener {

    void onOrientation(float azimuth, float pitch, float roll);

    void onTop();

    void onBottom();

    void onRight();

    void onLeft();
}
