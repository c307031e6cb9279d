/*
 * Checks which listeners a task posts to, and when, using an executor that only queues. This lets
 * each test count the posts before running them.
 */
package app.tasks.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

import org.junit.Test;

public final class TaskListenerTest
{
  /** Queues what is posted, so nothing runs until the test runs it. */
  private final Queue<Runnable> posted = new ArrayDeque<>();
  /**
   * Executor whose execute only appends to posted.
   */
  private final Executor executor = posted::add;
  private final List<Object> received = new ArrayList<>();

  /**
   * Runs posted work in FIFO order until the queue is empty, including anything posted while it
   * runs.
   */
  private void runPosted()
  {
    while(!posted.isEmpty())
      posted.remove().run();
  }

  /**
   * Adds listeners in complete, success, failure order, and that order decides the order of the
   * entries in received.
   */
  private void addAllListeners(Task<String> task)
  {
    task.addOnCompleteListener(executor, t -> received.add(t));
    task.addOnSuccessListener(executor, result -> received.add(result));
    task.addOnFailureListener(executor, e -> received.add(e));
  }

  @Test
  public void successfulTaskPostsToCompleteAndSuccessListenersOnly()
  {
    Task<String> task = new Task<>();
    addAllListeners(task);

    task.setResult("value");
    // Two posts, not three: the failure dispatcher skips a successful task, and nothing has run
    // yet.
    assertEquals(2, posted.size());
    assertTrue(received.isEmpty());

    runPosted();
    assertEquals(2, received.size());
    // The complete listener was added first, so its task comes before the result.
    assertSame(task, received.get(0));
    assertEquals("value", received.get(1));
  }

  @Test
  public void failedTaskPostsToCompleteAndFailureListenersOnly()
  {
    Task<String> task = new Task<>();
    addAllListeners(task);
    Exception failure = new Exception("failed");

    task.setException(failure);
    assertEquals(2, posted.size());
    assertTrue(received.isEmpty());

    runPosted();
    assertEquals(2, received.size());
    assertSame(task, received.get(0));
    assertSame(failure, received.get(1));
  }

  @Test
  public void listenersAddedAfterCompletionArePosted()
  {
    Task<String> succeeded = new Task<>();
    succeeded.setResult("value");
    Task<String> failed = new Task<>();
    Exception failure = new Exception("failed");
    failed.setException(failure);

    // Each add on a finished task calls its callback at once, so posts happen in add order.
    succeeded.addOnSuccessListener(executor, result -> received.add(result));
    failed.addOnFailureListener(executor, e -> received.add(e));
    failed.addOnCompleteListener(executor, t -> received.add(t));
    assertTrue(received.isEmpty());

    runPosted();
    assertEquals(3, received.size());
    assertEquals("value", received.get(0));
    assertSame(failure, received.get(1));
    assertSame(failed, received.get(2));
  }

  @Test
  public void nullListenersPostNothing()
  {
    Task<String> succeeded = new Task<>();
    succeeded.addOnCompleteListener(executor, null);
    succeeded.addOnSuccessListener(executor, null);
    succeeded.setResult("value");
    Task<String> failed = new Task<>();
    failed.addOnFailureListener(executor, null);
    failed.setException(new Exception("failed"));

    // A null listener of any kind posts nothing, so the queue stays empty.
    assertTrue(posted.isEmpty());
  }

  @Test(expected = IllegalStateException.class)
  public void taskCompletesOnlyOnce()
  {
    Task<String> task = new Task<>();
    task.setResult("value");
    // A second completion of either kind throws IllegalStateException from completeWith.
    task.setException(new Exception("late"));
  }
}
