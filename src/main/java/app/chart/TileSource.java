/*
 * Extends dk.c_2 with one imagery source and builds each tile's address as a(), followed by the
 * zoom and then fk.l.h and fk.l.g of the index, separated by slashes.
 */
package app.chart;

public final class TileSource extends dk.c_2 {

    /**
     * Zoom range 0 to 19 and tile size 256 are handed to dk.c_2 along with a single base address.
     */
    public static final TileSource ESRI_WORLD_IMAGERY = new TileSource("EsriWorldImagery", 0, 19, 256, "", new String[]{"https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/"}, "© Esri · Maxar · Earthstar Geographics");

    @Override
    public final String d(long tileIndex) {
        // The zoom level is stored in the top bits of the tile index.
        int zoom = (int) (tileIndex >> 58);
        // Example: an index whose top six bits hold 5 gives zoom 5, so the result is a(), then 5/,
        // then the two fk.l values.
        return a() + zoom + "/" + fk.l.h(tileIndex) + "/" + fk.l.g(tileIndex);
    }

    public TileSource(String name, int minZoom, int maxZoom, int tileSize, String extension, String[] baseUrls, String copyright) {
        super(name, minZoom, maxZoom, tileSize, extension, baseUrls, copyright);
    }
}
