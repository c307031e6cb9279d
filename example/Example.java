/*
 * Builds two tasks that share one single-thread executor and gives each a complete, success and
 * failure listener. It then completes one task with a value and the other with an exception, and
 * the listeners that apply print through that executor.
 */
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.tasks.internal.Task;

/**
 * Adds all three listeners to two tasks, completes one with a value and the other with an
 * exception, and prints what each listener receives.
 */
public final class Example
{
  public static void main(String[] args) throws InterruptedException
  {
    // A single thread runs the posted listeners one at a time, in the order they were posted.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Task<String> succeeding = listenTo("first", executor);
    Task<String> failing = listenTo("second", executor);

    succeeding.setResult("hello");
    failing.setException(new IllegalStateException("it broke"));

    executor.shutdown();
    // After shutdown, this blocks main for up to five seconds while the prints that were already
    // posted run.
    executor.awaitTermination(5, TimeUnit.SECONDS);
  }

  private static Task<String> listenTo(String name, ExecutorService executor)
  {
    Task<String> task = new Task<>();
    task.addOnCompleteListener(executor, t -> System.out.println(
        name + " complete listener: " + (t.isSuccessful() ? "succeeded" : "failed")));
    task.addOnSuccessListener(executor, result -> System.out.println(
        name + " success listener: " + result));
    task.addOnFailureListener(executor, e -> System.out.println(
        name + " failure listener: " + e));
    return task;
  }
}
