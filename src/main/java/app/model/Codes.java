package app.model;

import app.emv.location.Named;
import app.filter.ResourceHolder;

/**
 * A text style as ConfigCodec reads and writes it: alignment, colours, font, padding, background
 * asset, theme attribute and colour references, margins, letter spacing, border and arrow colours.
 * The values its enums stand for are server names that these sources do not hold, so the enums
 * declare none; a constant is written by its name, as app.auth2.Item is.
 */
public final class Codes {

    public static int flowA = 0;
    public static int flowB = 1;

    public final Align align;
    public final String color;
    public final String font;
    public final String fontColor;
    public final String bgColor;
    public final String padding;
    public final ResourceHolder bgAsset;
    public final AttrRef attrRef;
    public final ColorRef colorRef;
    public final Padding margins;
    public final Long letterSpacing;
    public final String borderColor;
    public final String arrowColor;

    public Codes(Align align, String color, String font, String fontColor, String bgColor, String padding,
            ResourceHolder bgAsset, AttrRef attrRef, ColorRef colorRef, Padding margins, Long letterSpacing,
            String borderColor, String arrowColor) {
        this.align = align;
        this.color = color;
        this.font = font;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.padding = padding;
        this.bgAsset = bgAsset;
        this.attrRef = attrRef;
        this.colorRef = colorRef;
        this.margins = margins;
        this.letterSpacing = letterSpacing;
        this.borderColor = borderColor;
        this.arrowColor = arrowColor;
    }

    public Align getAlign() {
        return align;
    }

    public AttrRef getAttrRef() {
        return attrRef;
    }

    public ColorRef getColorRef() {
        return colorRef;
    }

    public Padding getMargins() {
        return margins;
    }

    public enum Align implements Named {
        ;

        @Override
        public String getValue() {
            return name();
        }
    }

    public enum Padding implements Named {
        ;

        @Override
        public String getValue() {
            return name();
        }
    }

    public enum AttrRef implements Named {
        ;

        @Override
        public String getValue() {
            return name();
        }
    }

    public enum ColorRef implements Named {
        ;

        @Override
        public String getValue() {
            return name();
        }
    }
}
