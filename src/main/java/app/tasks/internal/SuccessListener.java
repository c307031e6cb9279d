/*
 * Callback that receives only the result of a successful task.
 */
package app.tasks.internal;

/**
 * Given the result of a task that succeeded.
 */
public interface SuccessListener<TResult>
{
  void onSuccess(TResult result);
}
