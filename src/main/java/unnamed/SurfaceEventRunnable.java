package unnamed;

/**
 * Posts one named surface event to the host; the index picks the name.
 */
public final class SurfaceEventRunnable implements Runnable
{
    public final int index;
    public final pR host;

    public SurfaceEventRunnable(final pR host, final int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void run() {
        // Index 0 and 1 map to fixed names; every other index, negative ones too, reports
        // surfaceDestroyed.
        switch (this.index) {
            case 0: {
                // Each event is sent with an empty argument array, never null.
                final String[] array = new String[0];
                this.host.c("firstFrameRendered", array);
                break;
            }
            case 1: {
                final String[] array3 = new String[0];
                this.host.c("surfaceCreated", array3);
                break;
            }
            default: {
                final String[] array2 = new String[0];
                this.host.c("surfaceDestroyed", array2);
                break;
            }
        }
    }
}
