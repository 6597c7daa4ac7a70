/*
 * Stand-in for the xUtils library (org.xutils), which no registry serves: only the view injection
 * that this app calls. x.view().inject(activity) sets the layout named by @ContentView, then fills
 * the @ViewInject fields; x.view().inject(handler, root) fills them from a view the caller inflated.
 */
package org.xutils;

import android.app.Activity;
import android.view.View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class x {

	private static final ViewInjector VIEW_INJECTOR = new ViewInjector();

	private x() {
	}

	public static ViewInjector view() {
		return VIEW_INJECTOR;
	}

	public static final class ViewInjector {

		public void inject(Activity activity) {
			ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
			}
			injectFields(activity, activity.getWindow().getDecorView());
		}

		public void inject(Object handler, View root) {
			injectFields(handler, root);
		}

		private void injectFields(Object handler, View root) {
			for (Class<?> type = handler.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					ViewInject inject = field.getAnnotation(ViewInject.class);
					if (inject == null) {
						continue;
					}
					View view = root.findViewById(inject.value());
					if (view == null || !field.getType().isInstance(view)) {
						throw new IllegalStateException("no " + field.getType().getSimpleName() + " for field " + field.getName());
					}
					try {
						field.setAccessible(true);
						field.set(handler, view);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
