/*
 * Reads and writes media and log files off the caller's path by wrapping each job in a MyTaskItem
 * run by the shared MyTaskPool. readFile loads a whole file, Base64-encodes it into the request
 * object, and hands that same object back. saveFile decodes the Base64 content of a GetMediaResult
 * and writes the bytes to a path. In both, get computes a Boolean that is stored with setResult,
 * and update turns the key it receives into onSuccess or onFailure(ERROR).
 */
package com.dallemex.datautils;

import android.util.Base64;

import com.dallemex.datautils.entity.GetMediaResult;
import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.IXmlSerializable;
import com.dallemex.datautils.entity.UploadLog;
import com.dallemex.datautils.entity.UploadMediaInfo;
import com.dallemex.thirdparty.task.MyTaskItem;
import com.dallemex.thirdparty.task.MyTaskObjectListener;
import com.dallemex.thirdparty.task.MyTaskPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class MediaFileStream {

    public MediaFileStream() {
    }

    /**
     * Success carries the request object itself, not a new result; failure always carries ERROR.
     */
    public interface MediaFileHandler {
        String ERROR = "error";
        void onSuccess(IXmlSerializable xmlSerializable);

        void onFailure(String errorInfo);
    }

    /**
     * Null arguments return with no callback. Otherwise the file work and the callback both go
     * through a pooled task.
     */
    public void readFile(final IXmlSerializable xmlSerializable, final MediaFileHandler mediaFileHandler) {
        if (xmlSerializable == null || mediaFileHandler == null) {
            return;
        }

        final MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public <T> void  update(T key) {
                if (mediaFileHandler != null) {
                    if (key != null) {
                        // The key is treated as the Boolean stored by get: true gives onSuccess;
                        // false or null gives onFailure(ERROR).
                        if ((boolean)key == true) {
                            mediaFileHandler.onSuccess(xmlSerializable);
                        } else {
                            mediaFileHandler.onFailure(MediaFileHandler.ERROR);
                        }
                    } else {
                        mediaFileHandler.onFailure(MediaFileHandler.ERROR);
                    }
                }
            }

            @Override
            public void get(MyTaskItem item) {
                boolean isSucceeded = false;
                if (item == null) {
                    return;
                }

                // Only UploadMediaInfo and UploadLog are read; any other type leaves isSucceeded
                // false, so the handler gets ERROR.
                if (xmlSerializable instanceof UploadMediaInfo) {
                    UploadMediaInfo uploadMediaInfo = (UploadMediaInfo) xmlSerializable;
                    isSucceeded =  read(uploadMediaInfo);
                } else if (xmlSerializable instanceof UploadLog) {
                    UploadLog uploadLog = (UploadLog) xmlSerializable;
                    isSucceeded = read(uploadLog);
                }

                item.setResult(isSucceeded);
            }
        });

        MyTaskPool.getInstance().execute(myTaskItem);
    }

    /**
     * Returns without any callback when the request or path is null, the list is empty, or its
     * first item is not a GetMediaResult. Only that first item is ever written.
     */
    public void saveFile(final IXmlSerializable xmlSerializable, final List<IResult> resultList, final String filePath, final MediaFileHandler mediaFileHandler){
        if ((xmlSerializable == null) || (resultList.size() == 0) ||
                !(resultList.get(0) instanceof GetMediaResult) || (filePath == null)) {
            return;
        }

        final GetMediaResult getMediaResult = (GetMediaResult) resultList.get(0);

        final MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public <T> void  update(T key) {
                if (mediaFileHandler != null) {
                    if (key != null) {
                        if ((boolean)key == true) {
                            mediaFileHandler.onSuccess(xmlSerializable);
                        } else {
                            mediaFileHandler.onFailure(MediaFileHandler.ERROR);
                        }
                    } else {
                        mediaFileHandler.onFailure(MediaFileHandler.ERROR);
                    }
                }
            }

            @Override
            public void get(MyTaskItem item) {
                if (item == null) {
                    return;
                }

                // Stores the outcome of write as the task result, which update then maps to
                // success or ERROR.
                item.setResult((getMediaResult != null ? (write(getMediaResult, filePath)) : false));
            }
        });

        MyTaskPool.getInstance().execute(myTaskItem);
    }

    /**
     * Loads the file named by the object's path and stores its Base64 text back on the same
     * object. A null path gives false, and so does any IOException, such as a missing file.
     */
    private boolean read(UploadMediaInfo uploadMediaInfo) {
        if (uploadMediaInfo == null || uploadMediaInfo.getmFilePath() == null) {
            return false;
        }

        try {
            File file = new File(uploadMediaInfo.getmFilePath());
            FileInputStream fileInputStream = new FileInputStream(file);

            // The buffer is sized to the file's full length, so the whole file is encoded in one
            // block.
            byte[] bytes = new byte[(int)file.length()];

            fileInputStream.read(bytes);
            fileInputStream.close();

            //将图片信息进行Base64编码
            uploadMediaInfo.setmMediaContent(new String(Base64.encode(bytes, Base64.DEFAULT)));

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Same steps as the media read, but the encoded text goes into the log-content field.
     */
    private boolean read(UploadLog uploadLog) {
        if (uploadLog == null || uploadLog.getmFilePath() == null) {
            return false;
        }

        try {
            File file = new File(uploadLog.getmFilePath());
            FileInputStream fileInputStream = new FileInputStream(file);

            byte[] bytes = new byte[(int)file.length()];

            fileInputStream.read(bytes);
            fileInputStream.close();

            //将日志信息进行Base64编码
            uploadLog.setmLogContent(new String(Base64.encode(bytes, Base64.DEFAULT)));

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Decodes the Base64 media content and writes the bytes to filePath, returning true only when
     * the write and flush both complete.
     */
    private boolean write(GetMediaResult getMediaResult, final String filePath){
        if ((getMediaResult == null) || (filePath == null)) {
            return false;
        }


        byte[] byteArray = Base64.decode(getMediaResult.getmMediaContent(), Base64.DEFAULT);

        for (int i = 0; i < byteArray.length; i++) {
            if (byteArray[i] < 0) {
                byteArray[i] += 256;
            }
        }

        // Replaces any existing file at filePath; the stream is closed on every path.
        try (OutputStream outStream = new FileOutputStream(filePath)) {
            outStream.write(byteArray);
            outStream.flush();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception ex) {
            // Any other exception is printed and falls through to the final return false.
            ex.printStackTrace();
        }

        return false;
    }
}
