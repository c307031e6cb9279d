/*
 * Callback that receives only the exception of a failed task.
 */
package app.tasks.internal;

/**
 * Given the exception of a task that failed.
 */
public interface FailureListener
{
  void onFailure(Exception e);
}
