// Stand-in for RxJava 2's io.reactivex.Scheduler (minified as o6.i_2): runs tasks on its thread(s).
package o6;

public abstract class i_2 {
    /** Runs the task on this scheduler's thread (scheduleDirect). */
    public abstract void schedule(Runnable task);
}
