package com.valrovan.official.vo;

import java.util.List;

/**
 * Float icon settings: is_show "1"/"0", x and y as fractions of the screen, and its menu.
 */
public class Floater {
    public String is_show;
    public String x;
    public String y;
    public List<FloatMenu> menus;
}
