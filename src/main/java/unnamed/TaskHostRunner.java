/*
 * Lets a TaskHost be submitted as a Runnable: run passes the stored host to the static
 * TaskHost.execute.
 */
package unnamed;

public final class TaskHostRunner implements Runnable {

    public final TaskHost target;

    public TaskHostRunner(TaskHost host) {
        this.target = host;
    }

    @Override
    public final void run() {
        TaskHost.execute(this.target);
    }
}
