/*
 * Runnable that reports one named event to a pR host through c, with an empty argument array,
 * choosing the name by index.
 */
package unnamed;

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
        switch (this.index) {
            case 0: {
                this.host.c("firstFrameRendered", new String[0]);
                break;
            }
            case 1: {
                this.host.c("surfaceCreated", new String[0]);
                break;
            }
            // Any index other than 0 or 1 reports surfaceDestroyed.
            default: {
                this.host.c("surfaceDestroyed", new String[0]);
                break;
            }
        }
    }
}
