/*
 * Runs a task once on a shared pool of ten worker threads and delivers progress, result and
 * cancellation through one static Handler. execute moves the status from PENDING to RUNNING, calls
 * onPreExecute on the calling thread, stores the parameters and submits the FutureTask. The worker
 * runs doInBackground, and the FutureTask's done hook posts either the result or a cancel message.
 * InternalHandler then calls finish, which runs onPostExecute and marks the task FINISHED, or it
 * calls onProgressUpdate or onCancelled.
 */
package com.cyvoria.sdk.d9core.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 使用固定大小线程池执行的异步任务,结果通过主线程Handler回调
 * 
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class PreReadTask<Params, Progress, Result> {
	private static final String LOG_TAG = "FifoAsyncTask";
	private static final int MAXIMUM_POOL_SIZE = 10;

	/**
	 * Shared by all tasks, so at most ten doInBackground calls run at once; others wait in the
	 * pool's queue.
	 */
	private static final ExecutorService sExecutor = Executors
	        .newFixedThreadPool(MAXIMUM_POOL_SIZE);

	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;
	private static final int MESSAGE_POST_CANCEL = 0x3;

	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class.
	 * Callbacks run on that thread, so it must have a looper.
	 */
	private static final InternalHandler sHandler = new InternalHandler();

	private final WorkerRunnable<Params, Result> mWorker;
	private final FutureTask<Result> mFuture;

	/**
	 * Written on the calling thread in execute and on the handler's thread in finish.
	 */
	private volatile Status mStatus = Status.PENDING;

	private void finish(Result result) {
		if (isCancelled()) {
			result = null;
		}
		onPostExecute(result);
		// Set only after onPostExecute returns, so getStatus still reads RUNNING during that
		// callback.
		mStatus = Status.FINISHED;
	}

	/**
	 * 请求取消
	 * 
	 * @param mayInterruptIfRunning
	 * @return false,请求不可取消
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return mFuture.cancel(mayInterruptIfRunning);
	}

	/**
	 * 后台任务
	 * 
	 * @param params
	 */
	protected abstract Result doInBackground(Params... params);

	/**
	 * 使用实现任务处理
	 * 
	 * @param params
	 */
	public final PreReadTask<Params, Progress, Result> execute(
	        Params... params) {
		// Only PENDING passes. A cancelled task never reaches finish, so it stays RUNNING and
		// cannot be executed again either.
		if (mStatus != Status.PENDING) {
			switch (mStatus) {
				case RUNNING:
					throw new IllegalStateException(
					        "Cannot execute task:"
					                + " the task is already running.");
				case FINISHED:
					throw new IllegalStateException(
					        "Cannot execute task:"
					                + " the task has already been executed "
					                + "(a task can be executed only once)");
				default:
					break;
			}
		}

		mStatus = Status.RUNNING;

		// Runs on the thread calling execute, before submission, so setup such as showing a dialog
		// finishes before doInBackground can start.
		onPreExecute();

		// Set before submission; handing the future to the executor makes this write visible to
		// the worker thread.
		mWorker.mParams = params;
		sExecutor.execute(mFuture);

		return this;
	}

	/**
	 * 等待并取得执行结果
	 * 
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	public final Result get() throws InterruptedException, ExecutionException {
		return mFuture.get();
	}

	/**
	 * 在超时时间内等待并取得执行结果
	 * 
	 * @param timeout
	 * @param unit
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws TimeoutException
	 */
	public final Result get(long timeout, TimeUnit unit)
	        throws InterruptedException, ExecutionException, TimeoutException {
		return mFuture.get(timeout, unit);
	}

	/**
	 * Returns the current status of this task.
	 * 
	 * @return The current status.
	 */
	public final Status getStatus() {
		return mStatus;
	}

	/**
	 * 任务是否被取消
	 */
	public final boolean isCancelled() {
		return mFuture.isCancelled();
	}

	/**
	 * 取消操作
	 */
	protected void onCancelled() {
	}

	/**
	 * 任务完成后返回
	 * 
	 * @param result
	 *            - 任务执行完成后的返回数据
	 */
	protected void onPostExecute(Result result) {
	}

	/**
	 * 任务执行前调用
	 */
	protected void onPreExecute() {
	}

	/**
	 * 进度相关通知
	 * 
	 * @param values
	 *            - 多次不同调用返回
	 */
	protected void onProgressUpdate(Progress... values) {
	}

	/**
	 * 任务执行进度通知
	 * 
	 * @param values
	 *            - 一般添加在 doInbackground(Params... params)
	 */
	protected final void publishProgress(Progress... values) {
		// Can be called from doInBackground on a worker thread; the values reach onProgressUpdate
		// on the handler's thread.
		sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
		        new PreReadTaskResult<Progress>(this, values)).sendToTarget();
	}

	/**
	 * 自定义Handler
	 */
	private static class InternalHandler extends Handler {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			PreReadTaskResult result = (PreReadTaskResult) msg.obj;
			switch (msg.what) {
				case MESSAGE_POST_RESULT:
					// The result was wrapped as a one-element varargs array, so index 0 is the
					// result itself.
					result.mTask.finish(result.mData[0]);
					break;
				case MESSAGE_POST_PROGRESS:
					result.mTask.onProgressUpdate(result.mData);
					break;
				case MESSAGE_POST_CANCEL:
					result.mTask.onCancelled();
					break;
			}
		}
	}

	public PreReadTask() {
		mWorker = new WorkerRunnable<Params, Result>() {
			@Override
			public Result call() throws Exception {
				// Runs on a worker thread
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				return doInBackground(mParams);
			}
		};

		mFuture = new FutureTask<Result>(mWorker) {
			@Override
			protected void done() {
				Message message;
				Result result = null;

				// done runs once the future completes or is cancelled, so get below does not
				// block. An interrupt leaves result null, and null is still posted as the result.
				try {
					result = get();
				} catch (InterruptedException e) {
					Log.w(LOG_TAG, e);
				} catch (ExecutionException e) {
					// A failure in doInBackground is rethrown here on the worker thread and no
					// message is posted, so neither onPostExecute nor onCancelled runs. BaseTask
					// keeps ordinary exceptions off this path by catching them in doInBackground.
					throw new RuntimeException(
					        "An error occured while executing doInBackground()",
					        e.getCause());
				} catch (CancellationException e) {
					// Cancellation skips finish, so onPostExecute is not called; onCancelled runs
					// on the handler's thread with no data.
					sHandler.obtainMessage(MESSAGE_POST_CANCEL,
					        new PreReadTaskResult<Result>(PreReadTask.this, (Result[]) null))
					        .sendToTarget();
					return;
				} catch (Throwable t) {
					throw new RuntimeException(
					        "An error occured while executing doInBackground()",
					        t);
				}

				message = sHandler.obtainMessage(MESSAGE_POST_RESULT,
				        new PreReadTaskResult<Result>(PreReadTask.this, result));
				message.sendToTarget();
			}
		};
	}

	/**
	 * Indicates the current status of the task. Each status will be set only
	 * once during the lifetime of a task.
	 */
	public enum Status {
		/**
		 * Indicates that the task has not been executed yet
		 */
		PENDING,
		/**
		 * Indicates that the task is running
		 */
		RUNNING,
		/**
		 * Indicates that {@link PreReadTask#onPostExecute(Object)} has
		 * finished.
		 */
		FINISHED,
	}

	private static abstract class WorkerRunnable<Params, Result>
	        implements Callable<Result> {
		/**
		 * Written by execute before the worker runs and read only in call.
		 */
		Params[] mParams;
	}

	/**
	 * Pairs a task with its data so the single static handler knows which task each message
	 * belongs to.
	 */
	private static class PreReadTaskResult<Data> {
		@SuppressWarnings("rawtypes")
		final PreReadTask mTask;
		final Data[] mData;

		@SuppressWarnings("rawtypes")
		PreReadTaskResult(PreReadTask task, Data... data) {
			mTask = task;
			mData = data;
		}
	}
}
