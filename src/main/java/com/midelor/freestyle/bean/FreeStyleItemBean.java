package com.midelor.freestyle.bean;

/** A free-style shape: its slot points and its background drawable. */
public class FreeStyleItemBean implements java.io.Serializable {
    public java.util.List<app.launcher.picker.ShapePoint> points;
    public int backgroundRes;
}
