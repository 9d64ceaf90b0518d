/*
 * Carries the given code with a fixed not-initialized message and no cause, so nothing is logged.
 */
package com.valrovan.official.exception;

import com.valrovan.official.common.Constants;

public class ConfigException extends BaseException
{
  private static final long serialVersionUID = 3034036616392827190L;

  public ConfigException(int ec)
  {
    super(ec, Constants.StringResources.initNotInitMsg);
  }
}
