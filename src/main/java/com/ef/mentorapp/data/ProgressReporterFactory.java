/*
 * Supplies ProgressReporter instances through DataModule.createProgressReporter, which takes no
 * inputs.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressReporter;

import dagger.internal.Factory;

public final class ProgressReporterFactory implements Factory<ProgressReporter> {
  private final DataModule module;

  public ProgressReporterFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProgressReporter get() {  
    // The module returns a new ProgressReporter on each call, so separate get() calls yield
    // separate reporters.
    ProgressReporter provided = module.createProgressReporter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProgressReporter> create(DataModule module) {  
    return new ProgressReporterFactory(module);
  }
}
