package com.midelor.freestyle.bean;

/** A free-style shape: its slot points (x, y pairs between 0 and 1) and its background drawable. */
public class FreeStyleItemBean {
    public float[] points;
    public int backgroundRes;
}
