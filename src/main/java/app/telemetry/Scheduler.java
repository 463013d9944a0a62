/*
 * One-method contract for scheduling, keyed by a uuid string.
 */
package app.telemetry;

public interface Scheduler {
	public void schedule(String uuid);
}
