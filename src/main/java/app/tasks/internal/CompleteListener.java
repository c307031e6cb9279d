/*
 * Callback that receives the completed task itself, whatever its outcome.
 */
package app.tasks.internal;

/**
 * Told of a task once it has completed, whether it succeeded or failed.
 */
public interface CompleteListener<TResult>
{
  void onComplete(Task<TResult> task);
}
