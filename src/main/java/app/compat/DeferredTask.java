package app.compat;

import androidx.appcompat.widget.b4_2;
import androidx.appcompat.widget.x2_2;

import cloud.CloudApp;

import com.fenriro.sdk.veui.ui.widget.QuizView;
import com.fenriro.sdk.veui.ui.widget.music.SoundWaveView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;

import events.SqliteEventStore;
import installations.InstallationsClient;
import jobs.BackgroundJob;
import records.InstallationEntry;
import records.InstallationStatus;
import scheduling.ContextScheduler;
import storage.InstallationStore;
import tasks.CriticalTask;
import textinput.DoubleTapDetector;
import textinput.FocusIconDelegate;
import app.editor4.EffectUtils;
import viewutil.TrimmerViewModel;
import viewutil.ViewLayoutCompat;

import java.util.WeakHashMap;

/**
 * Runnable that dispatches on kind. The target must match the type used for that kind, or the cast
 * throws. Kind 6 has no case and falls to the default branch.
 */
public final class DeferredTask
implements Runnable {
	public final int kind;
	public final Object target;

	public	DeferredTask(int n, Object object) {
		this.kind = n;
		this.target = object;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object object2 = this.target;
		switch (kind) {
			case 0: {
				QuizView.d((QuizView)object2);
				return;
			}
			case 1: {
				ExportDoneStep step = (ExportDoneStep)object2;
				int mode = ExportDoneStep.DEFAULT_MODE;
				EffectUtils.checkParameterNotNull(step, "this$0");
				WeakHashMap animatorMap = TrimmerViewModel.animatorMap;
				// Apply right away when already laid out, otherwise wait for the next layout pass.
				if (ViewLayoutCompat.isLaidOut(step) && !step.isLayoutRequested()) {
					ExportDoneStep.applyLayout(step);
				} else {
					step.addOnLayoutChangeListener(new x2_2(7, step));
				}
				// Runs in both branches, so a listener added above fires on the next layout pass.
				step.requestLayout();
				return;
			}
			case 2: {
				SoundWaveView soundWaveView = (SoundWaveView)object2;
				int flags = SoundWaveView.T;
				EffectUtils.checkParameterNotNull(soundWaveView, "this$0");
				WeakHashMap animatorMap = TrimmerViewModel.animatorMap;
				// Same pattern as kind 1: apply now if laid out, otherwise after the next layout.
				if (ViewLayoutCompat.isLaidOut(soundWaveView) && !soundWaveView.isLayoutRequested()) {
					SoundWaveView.a(soundWaveView);
				} else {
					soundWaveView.addOnLayoutChangeListener(new x2_2(8, soundWaveView));
				}
				soundWaveView.requestLayout();
				return;
			}
			case 3: {
				TimelineEffectsContainerView effectsContainer = (TimelineEffectsContainerView)object2;
				int count = TimelineEffectsContainerView.i0;
				EffectUtils.checkParameterNotNull(effectsContainer, "this$0");
				// h() runs only when Q is non-zero. c() always runs.
				boolean bl = (double)effectsContainer.Q == 0.0;
				if (bl ^ true) {
					effectsContainer.h();
				}
				effectsContainer.c();
				return;
			}
			case 4: {
				TimelineVideoContainerView videoContainer = (TimelineVideoContainerView)object2;
				int state = TimelineVideoContainerView.i0;
				EffectUtils.checkParameterNotNull(videoContainer, "this$0");
				videoContainer.e();
				return;
			}
			case 5: {
				ContextScheduler scheduler = (ContextScheduler)object2;
				CriticalTask task = new CriticalTask(29, scheduler);
				((SqliteEventStore)scheduler.eventStore).runGuarded(task);
				return;
			}
			case 7: {
				((FocusIconDelegate)object2).setIconShown(true);
				return;
			}
			case 8: {
				DoubleTapDetector doubleTapDetector = (DoubleTapDetector)object2;
				// Copies the dropdown's actual popup state into both the expanded flag and
				// popupShown.
				boolean popupShowing = doubleTapDetector.dropdownView.isPopupShowing();
				doubleTapDetector.setExpanded(popupShowing);
				doubleTapDetector.popupShown = popupShowing;
				return;
			}
			case 9: {
				((com.google.android.material.timepicker.e_2)object2).j();
				return;
			}
			default: {
				InstallationsClient client = (InstallationsClient)object2;
				Object lock = InstallationsClient.LOCK;
				InstallationEntry entry;
				// The file lock is taken inside the static LOCK and released in finally, even when
				// read or write throws. If acquireLock returns null, no release is attempted.
				synchronized (lock) {
					CloudApp app = client.app;
					app.ensureActive();
					InstallationStore fileLock = InstallationStore.acquireLock(app.context);
					try {
						entry = client.store.read();
						InstallationStatus status = entry.status;
						// Entries without an id yet get one and are stored as unregistered.
						if (status == InstallationStatus.NOT_GENERATED || status == InstallationStatus.ATTEMPT_MIGRATION) {
							String id = client.createId(entry);
							InstallationStore store = client.store;
							b4_2 builder = new b4_2(entry);
							builder.w = id;
							builder.b(InstallationStatus.UNREGISTERED);
							entry = builder.a();
							store.write(entry);
						}
					}
					finally {
						if (fileLock != null) {
							fileLock.releaseLock();
						}
					}
				}
				// Publishing and scheduling happen outside both locks, using the entry as read or
				// as just written.
				client.publishEntry(entry);
				client.executor.execute(new BackgroundJob(3, client, false));
				return;
			}
		}
	}
}
