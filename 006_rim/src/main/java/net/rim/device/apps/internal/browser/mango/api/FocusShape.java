/*
 * Turns an element's shape and coordinate attributes into an area that can be hit-tested.
 * createShape matches the shape attribute case-insensitively against the rectangle, circle,
 * polygon and default names in Strings and picks a subclass. It returns null for unknown names or
 * bad coordinates. The base constructor asks the subclass how many coordinates it needs, then
 * parses the comma-separated list and records for each value whether it ended in %. containsPoint
 * later resolves those percentages through readValue against the bases it is given.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.util.StringTokenizer;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class FocusShape {

    // the focus element stores its coordinates as an attribute
    private Element element;

    private int[] coords;

    private boolean[] percentFlags;

    /**
     * getRequiredCoords is called here, before any subclass constructor body runs, so overrides
     * must return a constant and must not read subclass fields.
     */
    FocusShape(Element element) throws IllegalArgumentException {
        this.element = element;
        parseCoords();
    }

    public static FocusShape createShape(Element element) {
        FocusShape ret;

        String shape = element.getAttribute(Strings.ATTRIBUTESLC.get(178));
        try {
            // An empty value selects a rectangle; DOM getAttribute also returns an empty string
            // when the attribute is absent.
            if ((shape.length() == 0) || StringUtils.areEqual(shape, Strings.SHAPE_RECT, true) 
                    || StringUtils.areEqual(shape, Strings.SHAPE_RECTANGLE, true)) {
                ret = new RectShape(element);
            } else if (StringUtils.areEqual(shape, Strings.SHAPE_CIRC, true)
                    || StringUtils.areEqual(shape, Strings.SHAPE_CIRCLE, true)) {
                ret = new CircleShape(element);
            } else if (StringUtils.areEqual(shape, Strings.SHAPE_POLY, true) 
                    || StringUtils.areEqual(shape, Strings.SHAPE_POLYGON, true)) {
                ret = new PolygonShape(element);
            } else if (StringUtils.areEqual(shape, Strings.SHAPE_DEFAULT, true)) {
                ret = new DefaultShape(element);
            } else {
                return null;
            }
        } catch (IllegalArgumentException iae) {
            // Can-only throw illegal arguments so we will treat the focus shape as empty
            return null;
        }
        return ret;
    }

    /**
     * x_base and y_base are the sizes that percentage coordinates are taken of; the point must be
     * in the same units as the resolved coordinates.
     */
    public abstract boolean containsPoint(int x, int y, int x_base, int y_base);

    /**
     * Returns an exact count, 0 when no coordinates are used, or -1 when any even count is
     * accepted.
     */
    protected abstract int getRequiredCoords();

    private void parseCoords() throws IllegalArgumentException {
        String attr = element.getAttribute(Strings.ATTRIBUTESLC.get(111));
        StringTokenizer st = new StringTokenizer(attr, ',');    
        int actualNumCoords = st.countTokens();
        int requiredCoords = getRequiredCoords();
        // For shapes that take no coordinates, coords and percentFlags stay null, so such shapes
        // must never call readValue or getNumCoords.
        if (requiredCoords == 0) {
            // this shape doesn't take any coordinates - ignore them
            return;
        }
        if (requiredCoords == -1) {
            // this shape requires an even multiple of two coordinates
            if ((actualNumCoords & 1) != 0) {
                throw new IllegalArgumentException();
            }
        } else {
            // this shape requires exactly this many coordinates
            if (requiredCoords != actualNumCoords) {
                throw new IllegalArgumentException();
            }
        }

        coords = new int[actualNumCoords];
        percentFlags = new boolean[actualNumCoords];
        int count = 0;
        try {
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim();
                int len = token.length();
                // A trailing % is flagged and left out of the parsed digits, so "50%" is stored as
                // 50 with its flag set.
                percentFlags[count] = (len > 0) && (token.charAt(len - 1) == '%');
                coords[count] = StringUtils.parseInt(token, 0, token.length()
                        - (percentFlags[count] ? 1 : 0), 10);
                count++;
            }
        } catch (NumberFormatException nfe) {
            // Bad numbers become IllegalArgumentException, which createShape turns into a null
            // result.
            throw new IllegalArgumentException();
        }
    }

    public final Node getFocusNode() {
        return element;
    }

    protected int getNumCoords() {
        return coords.length;
    }

    /**
     * Percentages are scaled with integer division: 50% of a base of 201 gives 100.
     */
    protected int readValue(int index, int base) {
        if (percentFlags[index]) {
            return coords[index] * base / 100;
        } else {
            return coords[index];
        }
    }

    private final static class RectShape extends FocusShape {
        RectShape(Element element) throws IllegalArgumentException {
            super(element);
        }

        @Override
        protected final int getRequiredCoords() {
            return 4;
        }

        @Override
        public final boolean containsPoint(int x, int y, int x_base, int y_base) {
            int left = readValue(0, x_base);
            int top = readValue(1, y_base);
            int right = readValue(2, x_base);
            int bottom = readValue(3, y_base);
            // Edges are inclusive: with coordinates 0,0,10,10 the point (10,10) is inside.
            return x >= left && x <= right && y >= top && y <= bottom;
        }
    }

    private final static class PolygonShape extends FocusShape {
        PolygonShape(Element element) throws IllegalArgumentException {
            super(element);
        }

        @Override
        protected final int getRequiredCoords() {
            return -1;
        }

        @Override
        public final boolean containsPoint(int x, int y, int x_base, int y_base) {
            boolean c = false;
            // Coordinates are x,y pairs, so 6 values give 3 vertices. j starts at the last vertex,
            // so the first edge closes the polygon.
            int numPoints = getNumCoords() >> 1;
            for (int i = 0, j = numPoints - 1; i < numPoints; j = i++) {
                int yi = yCoordAt(i, y_base);
                int yj = yCoordAt(j, y_base);
                int xi = xCoordAt(i, x_base);
                int xj = xCoordAt(j, x_base);
                // Even-odd rule: the flag toggles for each edge that the horizontal line through y
                // crosses to the right of x. The half-open y test counts a shared vertex once and
                // skips horizontal edges, so yj - yi is never zero in the division.
                if ((((yi <= y) && (y < yj)) || ((yj <= y) && (y < yi)))
                        && (x < (xj - xi) * (y - yi) / (yj - yi) + xi))
                    c = !c;
            }
            return c;
        }

        private int xCoordAt(int index, int base) {
            // The x of vertex i is at index 2i and its y at 2i + 1.
            return readValue(index << 1, base);
        }

        private int yCoordAt(int index, int base) {
            return readValue((index << 1) + 1, base);
        }
    }

    private final static class DefaultShape extends FocusShape {
        DefaultShape(Element element) throws IllegalArgumentException {
            super(element);
        }

        @Override
        protected final int getRequiredCoords() {
            return 0;
        }

        @Override
        public final boolean containsPoint(int x, int y, int x_base, int y_base) {
            // Matches every point and reads no coordinates.
            return true;
        }
    }

    private final static class CircleShape extends FocusShape {
        CircleShape(Element element) throws IllegalArgumentException {
            super(element);
        }

        @Override
        protected final int getRequiredCoords() {
            return 3;
        }

        @Override
        public final boolean containsPoint(int x, int y, int x_base, int y_base) {
            int x1 = readValue(0, x_base) - x;
            int y1 = readValue(1, y_base) - y;
            // The radius takes the smaller of its two scaled values, so 50% with bases 200 and 100
            // gives 50; a plain radius gives the same number twice.
            int r = Math.min(readValue(2, x_base), readValue(2, y_base));
            // Inclusive: a point exactly r away counts as inside.
            return Math.sqrt(x1*x1 + y1*y1) <= r;
        }
    }
}
