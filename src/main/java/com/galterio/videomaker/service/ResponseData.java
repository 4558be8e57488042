package com.galterio.videomaker.service;

/**
 * The envelope of every content-server answer: {"data": …}.
 */
public class ResponseData<T> {

    public T data;
}
