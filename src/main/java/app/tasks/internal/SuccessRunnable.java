/*
 * Posted work that, when run, passes the task's result to its dispatcher's listener.
 */
package app.tasks.internal;

final class SuccessRunnable implements Runnable
{
  private final SuccessDispatcher dispatcher;
  private final Task task;

  SuccessRunnable(SuccessDispatcher dispatcher, Task task)
  {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run()
  {
    // The check and the call both happen under the dispatcher's lock, so the listener runs while
    // holding it.
    synchronized(dispatcher.lock)
    {
      if(dispatcher.listener != null)
        dispatcher.listener.onSuccess(task.getResult());
    }
  }
}
