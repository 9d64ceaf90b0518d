package com.valrovan.sdk.common;

class Placeholder {
}
